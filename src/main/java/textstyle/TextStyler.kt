/*
 * Makes the styling text styler available under the textstyle package.
 */
package textstyle

typealias TextStyler = styling.TextStyler
