// Stand-in for Play services' Task.
package com.google.android.gms.tasks

open class Task<TResult>
