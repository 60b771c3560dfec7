/*
 * Returns a lazy delegate that creates a new ObservableData on first access.
 */
package com.bridavo.doctor.utils

import app.network.ObservableData

fun <T> singleLiveData() = lazy {
    ObservableData<T>()
}
