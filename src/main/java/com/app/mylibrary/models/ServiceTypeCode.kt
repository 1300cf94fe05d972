/*
 * Enumerates the two service type codes, DELIVERY and PICKUP.
 */
package com.app.mylibrary.models

enum class ServiceTypeCode{
    DELIVERY,PICKUP
}
