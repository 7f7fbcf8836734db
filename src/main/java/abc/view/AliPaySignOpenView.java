/*
 * Only the constant names matter, so renaming one changes the resource type looked up.
 */
package abc.view;

/**
 * Android resource types, for ResourceUtils.getResource: each constant's name is the resource
 * type folder passed to getIdentifier.
 */
public enum AliPaySignOpenView {
    drawable, mipmap, color, string, layout, id, dimen
}
