/*
 * Holds a nullable fragment property value and resets it to null whenever the fragment's view
 * lifecycle reaches onDestroy. At the fragment's onCreate it starts watching
 * viewLifecycleOwnerLiveData. Each new view owner then gets its own clearing observer.
 */
package com.simplecityapps.shuttle.ui.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

class AutoClearedNullableValue<T>(val fragment: Fragment) {

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            _v = null
                        }
                    })
                }
            }
        })
    }

    /**
     * Declared after init, but only written by callbacks that run after construction.
     */
    private var _v: T? = null

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        return _v
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        _v = value
    }
}
