package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep

/**
 * Reply of the VOD search; nothing reads its fields.
 */
@Keep
class SearchDTO
