// Stand-in for a React Native bridge argument (ReadableMap-like); used as a type only.
package com.facebook.react.bridge

interface i_2
