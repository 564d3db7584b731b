package br.cdn.tv.br.stbnative.utils

import android.content.Context

/**
 * Gives view models the application context's resources without holding an activity.
 */
class ResourceProvider(private val context: Context)
