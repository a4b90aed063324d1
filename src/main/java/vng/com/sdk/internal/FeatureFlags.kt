package vng.com.sdk.internal

/** Switches of SDK features, fixed for a build unless set at start. */
object FeatureFlags {
    /**
     * With it on, views read their custom attributes by name at run time (AndroidUtils
     * readStyledAttribute) rather than through the SDK's R.styleable arrays. It also holds the
     * load-more threshold that paged lists use when none is set on the adapter.
     */
    object DynamicLayoutFeature {
        var isEnabled: Boolean = false

        /** Half of it is the number of rows from the end at which the next page is asked for. */
        var threshold: Int? = 10

        fun defaultThreshold(): Int? = threshold
    }
}
