/*
 * Adds no fields; only BaseResponse's inherited properties are read from the reply.
 */
package com.app.mylibrary.models

class CalculateShippingFeesResponse : BaseResponse()
