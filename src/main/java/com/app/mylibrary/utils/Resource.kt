package com.app.mylibrary.utils

// A request's state and its result (or error) as the screens observe it
data class Resource<out T>(val status: Status, val statusCode: Int?, val data: T?, val message: String?) {
    companion object {
        fun <T> success(statusCode: Int?, data: T?): Resource<T> =
            Resource(Status.SUCCESS, statusCode, data, null)

        fun <T> error(statusCode: Int, msg: String, data: T?): Resource<T> =
            Resource(Status.ERROR, statusCode, data, msg)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, null, data, null)
    }
}
