package com.app.mylibrary.models

// A billing account key sent with an AVL transfer; the SDK sends the list empty
class ExtraBillingAccKeys
