// Stand-in for Material's Chip: a checkable view that keeps the listener set on it in a public
// field and hands its own checked changes to it through SwitchCheckedListener.
package com.google.android.material.chip

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import app.webcontrol.listeners.SwitchCheckedListener

class Chip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CheckBox(context, attrs) {
    @JvmField
    var onCheckedChangeListenerInternal: OnCheckedChangeListener? = null

    init {
        super.setOnCheckedChangeListener(SwitchCheckedListener(2, this))
    }

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListenerInternal = listener
    }
}
