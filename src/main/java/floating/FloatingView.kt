/*
 * Gives FloatingRecycleView the shorter name FloatingView; both names refer to one class.
 */
package floating

typealias FloatingView = com.bravovik.remoteforvizio.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
