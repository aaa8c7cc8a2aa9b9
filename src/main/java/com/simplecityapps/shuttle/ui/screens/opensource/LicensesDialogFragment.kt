/*
 * An empty subclass of Hilt_LicensesDialogFragment that declares no members of its own.
 */
package com.simplecityapps.shuttle.ui.screens.opensource

class LicensesDialogFragment : Hilt_LicensesDialogFragment()
