// Stands in for Fragmentation's ISupportFragment (me.yokeyword): what SupportActivity needs of the
// fragments it loads, shows and hides. SupportFragment implements it.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    /** Called when the fragment becomes visible to the user. */
    void onSupportVisible();

    /** Called when the fragment stops being visible to the user. */
    void onSupportInvisible();

    boolean isSupportVisible();

    /** Returns true when the fragment consumed the back press. */
    boolean onBackPressedSupport();
}
