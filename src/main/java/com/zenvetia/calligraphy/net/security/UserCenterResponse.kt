package com.zenvetia.calligraphy.net.security

/** The user centre's login answer: `{"rs": 1, "userAuth": "..."}`. */
class UserCenterResponse(val rs: Int = 0, val userAuth: String? = null)
