package androidx.drawerlayout;

public final class R {
  private R() {}

  public static final class attr {
    public static int drawerLayoutStyle = 0x7f0401cd;
    public static int elevation = 0x7f0401d6;

    private attr() {}
  }

  public static final class dimen {
    public static int def_drawer_elevation = 0x7f070066;

    private dimen() {}
  }

  public static final class styleable {
    public static int[] DrawerLayout = { 
    0x7f0401d6
    };
    public static int DrawerLayout_elevation = 0;

    private styleable() {}
  }
}
