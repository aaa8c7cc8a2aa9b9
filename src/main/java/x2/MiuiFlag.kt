// Holds whether the device runs MIUI, once GeneralUtils.isMiui has looked.
package x2

object MiuiFlag {
    @JvmField
    var isMiui = false
}
