/*
 * Fills the VOD detail panel of a VodPageFragment from a summary VodDTO and a loaded VODFullInfo
 * resource. It fades in the title, description and multimedia views and loads a banner image with
 * a cross-fade. It then takes one of two branches: a series branch when `seasons` is present, and
 * a single-title branch otherwise. Each branch fills description, year, age icon and size text,
 * and returns a Metadata whose first genre fills the genre label.
 */
package app.di

import android.view.animation.AnimationUtils
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.Metadata
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.data.remote.responses.VodDTO
import br.cdn.tv.br.stbnative.utils.config.Config
import br.cdn.tv.br.stbnative.utils.ResourceSuccessError
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import br.cdn.tv.br.stbnative.utils.getImage
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

internal class BindVodInfoCoroutine(
    private val fragment: VodPageFragment,
    private val config: Config,
    private val vodDTO: VodDTO,
    private val resource: ResourceSuccessError<VODFullInfo>
) {

    fun invoke() {
        // One animation instance is started on all three views, so they fade in together.
        val fadeIn = AnimationUtils.loadAnimation(
            fragment.context, R.anim.fade_in
        )
        fragment.multimedia
            .startAnimation(fadeIn)
        fragment.description
            .startAnimation(fadeIn)
        fragment.title
            .startAnimation(fadeIn)
        // View animations do not change the `alpha` property, so alpha is set to fully opaque
        // separately.
        fragment.multimedia.alpha = 1.0f
        fragment.description.alpha = 1.0f
        fragment.title.alpha = 1.0f
        fragment.loaded = false
        // With base URL "B" and name "x", this builds "B/images/x_thumbnail.png_640_360".
        val imageUrl =
            "${
                config.get(
                    PropertiesEnum.BASE_URL
                )
            }/images/${vodDTO.name}_thumbnail.png_640_360"
        // The cross-fade runs for 300 ms, and enabling it lets the previous drawable fade out
        // while the new one fades in.
        val crossFade =
            DrawableCrossFadeFactory.Builder(
                300,
            ).setCrossFadeEnabled(
                true
            )
        val image = getImage(
            imageUrl,
            fragment.requireContext()
        )
        val transition = DrawableTransitionOptions()
        transition.crossFade(crossFade.build())
        // DiskCacheStrategy.NONE keeps the banner out of Glide's disk cache, so it is never read
        // from or written to disk.
        image
            .load(imageUrl)
            .transition(transition)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(fragment.imgBanner)
        // When `portugueseTitle` is null or empty, the episode number is shown as the title
        // instead.
        val title = if (!vodDTO.portugueseTitle
                .isNullOrEmpty()
        ) vodDTO.portugueseTitle else vodDTO.episodeNumber
        fragment.title.text = title
        // The presence of `seasons` picks the branch, and both branches require a non-null age
        // rating.
        val metadata: Metadata? =
            if (resource.data?.seasons !=
                null
            ) {
                val seasonsCount = resource.data.seasonsCount
                val synopsis =
                    if (!resource
                            .data.synopsisSummary.isNullOrEmpty()
                    ) {
                        resource.data.synopsisSummary
                    } else {
                        resource.data.synopsis
                    }
                fragment.description.text =
                    synopsis.toString()
                fragment.releaseYear.text =
                    resource.data.year.toString()
                fragment.ageRestriction.setBackgroundResource(
                    VodPageFragment.getAgeRatingIcon(
                        fragment, resource
                            .data.ageRating!!
                    )
                )
                // For a `seasonsCount` of 3, this shows "3 " followed by the season string and
                // "(s)".
                fragment.movieSize.text = "$seasonsCount ${
                    fragment.getString(
                        R.string.season
                    )
                }(s)"
                // Takes the metadata of the first entry of the first season, so both maps must be
                // non-empty.
                resource.data.seasons!!.entries.first().value.entries.first().value.metadata!!
            } else {
                // The short synopsis summary is preferred, and the full synopsis is used only when
                // the summary is null or empty.
                val synopsis = if (!resource.data?.metadata
                        ?.synopsisSummary.isNullOrEmpty()
                ) {
                    resource.data?.metadata
                        ?.synopsisSummary
                } else {
                    resource.data?.metadata
                        ?.synopsis
                }
                fragment.description.text =
                    synopsis.toString()
                fragment.releaseYear.text =
                    resource.data?.metadata?.year.toString()
                fragment.ageRestriction.setBackgroundResource(
                    VodPageFragment.getAgeRatingIcon(
                        fragment, resource
                            .data?.metadata?.ageRating!!
                    )
                )
                // The duration is handled as whole seconds and must be non-null here.
                val videoDuration =
                    resource.data!!.video_duration!!
                        .toInt()
                // For 5430 seconds, this gives 1 hour and 30 minutes, shown as "1h30min". For 3600
                // seconds the text is "1h". Under 60 seconds the text is empty.
                val totalHours = videoDuration / 3600
                val totalMinutes =
                    videoDuration % 3600 / 60
                val finalDuration = buildString {
                    if (totalHours > 0) {
                        append(totalHours)
                        append("h")
                    }
                    if (totalMinutes > 0) {
                        append(totalMinutes)
                        append("min")
                    }
                }
                fragment.movieSize.text =
                    finalDuration
                resource.data!!.metadata
            }
        // The genre label requires at least one genre in the chosen metadata.
        fragment.genre.text = metadata!!.genres[0].name
    }
}
