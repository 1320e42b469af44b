package sheets

/** A bottom sheet's controller; keeps the sheet's height as first laid out. */
class SheetController {
    var initialHeight = 0
}
