/*
 * Builds the main screen's view binding by inflating the layout without a parent and pulling its
 * child views out by id. It is an object that is itself a function from LayoutInflater to
 * ActivityMainBinding, so it can be handed over wherever such an inflater function is expected.
 * The required views are looked up first and checked afterwards, so a missing one fails at
 * inflation time rather than later.
 */
package com.welrora.xzwy.mvvm.normal.activity

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import databinding.ActivityMainBinding
import com.welrora.xzwy.R

object BindingInflater: (LayoutInflater) -> ActivityMainBinding {
    override fun invoke(p1: LayoutInflater): ActivityMainBinding {
        // Inflating with a null root and attachToRoot false leaves the view detached; the cast
        // throws a ClassCastException if the layout's root is not a LinearLayout.
        val rootView=p1.inflate(R.layout.activity_main,null,false) as LinearLayout
        val ivDrameRen=androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivDrameRen) as AppCompatImageView?
        val layoutTop=androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutTop) as LinearLayout?
        val navView=androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.nav_view) as BottomNavigationView?
        val tvHomeTitle=androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvHomeTitle) as AppCompatTextView?
        return if (ivDrameRen==null){
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ivDrameRen)}")
        }else if(layoutTop==null){
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layoutTop)}")
        }else if(navView==null){
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.nav_view)}")
        }else if(tvHomeTitle==null){
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvHomeTitle)}")
        }else{
            ActivityMainBinding(rootView,ivDrameRen,layoutTop,navView)
        }
    }
}
