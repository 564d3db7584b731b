/*
 * Supplies the CreationExtras for a view model lookup. It tries the caller's producer first, then
 * the owner's default extras, then an empty set.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class AdultPasswordCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * The producer returns non-null extras, so the lazy owner is resolved only when no producer
     * was passed.
     */
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
