// Holds whether the device runs MIUI, once GeneralUtils.isMiui has looked.
package x2

object e_2 {
    @JvmField
    var a = false
}
