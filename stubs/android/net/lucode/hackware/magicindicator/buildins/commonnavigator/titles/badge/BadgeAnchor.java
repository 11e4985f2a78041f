// Stands in for MagicIndicator's BadgeAnchor (net.lucode.hackware.magicindicator), which no registry
// here serves: the edge of a tab's text that a badge is placed from.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    /** Right edge of the text (for the badge's left side). */
    CONTENT_RIGHT,
    /** Top edge of the text (for the badge's top side). */
    CONTENT_TOP
}
