/*
 * Lets an item supply the CharSequence shown as its marquee message.
 */
package cn.xz.basiclib.marqueeview;

public interface IMarqueeItem {
    public CharSequence marqueeMessage();
}
