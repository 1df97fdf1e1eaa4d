/*
 * A relative layout that inflates banner_menu_button into itself and keeps references to its icon,
 * its icon background and its title. Its setters recolor the shape behind the icon and set the
 * icon, its tint and the title, and the stop list fragment fills one button per menu entry.
 */
package com.calrofen.interurbanos.presentation.transportdetail.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calrofen.interurbanos.R

class TransportDetailButton(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {
    var buttonIcon: ImageView? = null
    var iconBackground: View? = null
    var buttonText: TextView? = null

    init {
        inflate(context, R.layout.banner_menu_button, this)
        buttonIcon = findViewById(R.id.buttonIcon)
        iconBackground = findViewById(R.id.iconBackground)
        buttonText = findViewById(R.id.buttonText)
    }

    fun setBackgroundColors(color: Int) {
        // mutate gives this button its own drawable state, so recoloring one button does not
        // change others that share the resource. The background must be a RippleDrawable with a
        // GradientDrawable layer whose id is buttonShape, or the casts throw.
        val drawable = iconBackground?.background?.mutate() as RippleDrawable
        val gradientDrawable = drawable.findDrawableByLayerId(R.id.buttonShape) as GradientDrawable
        gradientDrawable.setColor(color)
    }

    fun setIcon(resource: Int) {
        buttonIcon?.setImageResource(resource)
    }

    fun setIconColor(color: Int) {
        buttonIcon?.imageTintList = ColorStateList.valueOf(color)
    }

    fun setTitle(resource: Int) {
        buttonText?.setText(resource)
    }
}
