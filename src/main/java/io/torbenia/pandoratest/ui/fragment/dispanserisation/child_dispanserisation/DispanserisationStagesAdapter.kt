/*
 * Shows dispensarisation stages as expandable RecyclerView rows. Each holder binds a stage's
 * title, active flag and nested doctor and event lists, while an adapter-wide set of expanded
 * positions decides which rows show their content. A tap on a row animates the arrow, then updates
 * that set and the content visibility, and notifies itemExpandListener on expand. Tapping the
 * result area passes the stage's result to resultClickListener.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.child_dispanserisation

import android.animation.Animator
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiDispanserisationStageBinding
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationStage
import io.torbenia.pandoratest.model.dispanserisation.ServiceResult
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.ui.view.EmptyAnimatorListener

class DispanserisationStagesAdapter : BaseAdapter<DispanserisationStage, DispanserisationStagesAdapter.DispanserisationStageHolder>() {

    /**
     * Called with the row's adapter position once an expand animation finishes; collapsing never
     * calls it.
     */
    var itemExpandListener: ((position: Int) -> Unit)? = null
    var resultClickListener: ((result: ServiceResult) -> Unit)? = null

    private val collapsedRotation = 0f
    private val expandedRotation = 180f
    private val rotationDuration = 300L
    /**
     * Adapter positions of expanded rows, shared by all holders so the state outlives view
     * recycling; bindExpanded reads it on every bind.
     */
    private val expanded = mutableSetOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            DispanserisationStageHolder(LiDispanserisationStageBinding.inflate(getLayoutInflater(parent), parent, false))

    override fun onBindViewHolder(holder: DispanserisationStageHolder, position: Int) {
        holder.bind(get(position))
    }

    inner class DispanserisationStageHolder(val binding: LiDispanserisationStageBinding) : RecyclerView.ViewHolder(binding.root) {

        private var stage: DispanserisationStage? = null
        private val doctorAdapter = EventsAdapter()
        private val eventsAdapter = EventsAdapter()

        /**
         * Looks up the holder's current position, so a recycled holder shows the state of the row
         * it now displays, not of its previous one.
         */
        private val isExpanded get() = expanded.contains(adapterPosition)
        private val hasResult get() = stage?.result != null
        /**
         * True only when the list is non-null and holds at least one item; a null stage gives
         * false.
         */
        private val hasDoctors get() = stage?.doctors.isNullOrEmpty() == false
        private val hasEvents get() = stage?.events.isNullOrEmpty() == false

        init {
            binding.root.setOnClickListener {
                // While an animation runs, rotate makes the row unclickable, so this toggle cannot
                // fire again before the expanded set is updated.
                if (isExpanded) collapse() else expand()
            }
            binding.layoutResult.setOnClickListener {
                stage?.result?.let { resultClickListener?.invoke(it) }
            }

            with(binding.recyclerViewDoctors) {
                layoutManager = LinearLayoutManager(context)
                adapter = doctorAdapter
            }
            with(binding.recyclerViewEvents) {
                layoutManager = LinearLayoutManager(context)
                adapter = eventsAdapter
            }
        }

        fun bind(stage: DispanserisationStage?) {
            with(binding) {
                this@DispanserisationStageHolder.stage = stage

                textViewHeader.text = stage?.age?.title
                // A null stage or a null active flag shows the header unchecked.
                textViewHeader.isChecked = stage?.active ?: false

                doctorAdapter.setItems(stage?.doctors)
                textViewDoctors.isVisible = hasDoctors
                recyclerViewDoctors.isVisible = hasDoctors

                eventsAdapter.setItems(stage?.events)
                textViewEvents.isVisible = hasEvents
                recyclerViewEvents.isVisible = hasEvents

                bindExpanded()
            }
        }

        private fun bindExpanded() {
            with(binding) {
                val isExpanded = isExpanded
                imageViewCollapse.rotation = if (isExpanded) expandedRotation else collapsedRotation
                layoutContent.isVisible = isExpanded
                // The result area appears only when the row is expanded and the stage has a
                // result.
                layoutResult.isVisible = (isExpanded && hasResult)
            }
        }

        private fun expand() {
            // From 0 the arrow turns by -180 to -180, which looks the same as 180; onEnd then sets
            // exactly 180 so the next rotation starts from a known angle.
            rotate(-180f, expandedRotation) {
                // State is recorded only after the animation ends, so isExpanded stays false while
                // the arrow turns.
                expanded.add(adapterPosition)
                binding.layoutContent.isVisible = true
                binding.layoutResult.isVisible = hasResult
                itemExpandListener?.invoke(adapterPosition)
            }
        }

        private fun collapse() {
            // From 180 a turn of +180 lands at 360, which looks like 0, and onEnd snaps it back to
            // 0.
            rotate(180f, collapsedRotation) {
                expanded.remove(adapterPosition)
                binding.layoutContent.isVisible = false
                binding.layoutResult.isVisible = false
            }
        }

        /**
         * startRotation is a relative amount passed to rotationBy, while endRotation is the
         * absolute angle set when the animation ends.
         */
        private fun rotate(startRotation: Float, endRotation: Float, onEnd: () -> Unit) {
            itemView.isClickable = false
            binding.imageViewCollapse.animate()
                    .setDuration(rotationDuration)
                    .rotationBy(startRotation)
                    .setListener(object : EmptyAnimatorListener() {
                        override fun onAnimationEnd(animator: Animator) {
                            binding.imageViewCollapse.rotation = endRotation
                            itemView.isClickable = true
                            onEnd()
                        }
                    })
                    .start()
        }
    }

}
