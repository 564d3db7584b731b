package br.cdn.tv.br.stbnative.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The Glide request manager for context; the caller loads url into it.
 */
fun getImage(url: String, context: Context): RequestManager = Glide.with(context)
