package com.solnotor.mywellness.sdk.android.core.model

/** One content item of the application (an exercise, a video, ...). */
class ContentItem
