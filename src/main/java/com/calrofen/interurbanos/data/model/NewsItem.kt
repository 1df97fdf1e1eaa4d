package com.calrofen.interurbanos.data.model

/**
 * One news post. publishedAt is in seconds since the epoch; url opens the post itself.
 */
data class NewsItem(
    val title: String,
    val description: String,
    val image: String?,
    val imageThumbnail: String?,
    val url: String,
    val publishedAt: Long
)
