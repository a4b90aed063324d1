package vng.com.sdk.internal.core.data.models

import java.io.Serializable

/** A policy shown as a link in the policy dialog: its title and the page it opens. */
class PolicyLink(
    val title: String? = null,
    val url: String? = null
) : Serializable
