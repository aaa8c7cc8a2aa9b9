/*
 * A fragment with its injection base and no members of its own.
 */
package com.simplecityapps.shuttle.ui.screens.debug

class DebugDrawerFragment : Hilt_DebugDrawerFragment()
