// Stand-in for the window-extensions WindowLayoutComponent a device provides.
package androidx.window.extensions.layout

interface WindowLayoutComponent
