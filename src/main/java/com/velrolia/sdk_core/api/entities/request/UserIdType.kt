/*
 * Models a closed set of user identifier kinds, each data subclass pairing a fixed key string with
 * a caller-supplied id that becomes the base value, so value always equals id.
 */
package com.velrolia.sdk_core.api.entities.request

/**
 * The key is internal, so code outside this module can read value but not key.
 */
sealed class UserIdType(internal val key: String, val value: String) {
    data class Ppid(val id: String) : UserIdType("ppid.som", id)
    data class Ylid(val id: String) : UserIdType("ylid", id)
    data class Pubcid(val id: String) : UserIdType("pubcid.org", id)
    data class Idfa(val id: String) : UserIdType("idfa", id)
    data class Aaid(val id: String) : UserIdType("aaid", id)
    data class Netid(val id: String) : UserIdType("netid.de", id)
    data class Id5Sync(val id: String) : UserIdType("id5-sync.com", id)
    data class Liveramp(val id: String) : UserIdType("liveramp.com", id)
    data class Adserver(val id: String) : UserIdType("adserver.org", id)
    data class Criteo(val id: String) : UserIdType("criteo.com", id)
    data class Dforce(val id: String) : UserIdType("dforce.tv", id)
}
