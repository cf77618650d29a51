/*
 * Declares an empty final class in the fragment package, with no fields or methods.
 */
package com.zenrolio.android.mcseller.view.fragment;

public final class AddProductFirstScreenFragment$$ExternalSyntheticApiModelOutline0 {
}
