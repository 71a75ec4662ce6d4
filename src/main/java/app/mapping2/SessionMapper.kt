/*
 * Converts a TrainingSession into a DisplayWorkout. It copies the header fields, parses numbers
 * out of short display strings, and rebuilds every block together with its exercises, measures and
 * rounds. The result is a new builder-style object and leaves the session unchanged.
 */
package app.mapping2

import com.solnotor.mywellness.sdk.android.common.model.DisplayRound
import com.solnotor.mywellness.sdk.android.common.model.MeasureSource
import com.solnotor.mywellness.sdk.android.training.model.DisplayBlock
import com.solnotor.mywellness.sdk.android.training.model.DisplayExercise
import com.solnotor.mywellness.sdk.android.training.model.DisplayWorkout
import com.solnotor.mywellness.sdk.android.training.model.TrainingSession

fun TrainingSession.toSessionModel(): DisplayWorkout {
    // Calories, duration and move use only the text before the first space, so a prefix of 45 for
    // duration becomes 45 * 60 = 2700. If the text has no space, indexOf returns -1 and substring
    // throws, and a non-numeric prefix makes toInt throw.
    val displayWorkout = DisplayWorkout()
        .setStartDate(this.startDate)
        .setEndDate(this.endDate)
        .setUserName(this.userName)
        .setUserId(this.userId)
        .setNotes(this.notes)
        .setCalories(
            displayCaloriesShort.substring(0, displayCaloriesShort.indexOf(" ")).toInt()
        )
        .setDuration(
            (displayDurationShort.substring(0, displayDurationShort.indexOf(" ")).toInt()) * 60
        )
        .setMove(displayMoveShort.substring(0, displayMoveShort.indexOf(" ")).toInt())
        .setRating(rating)
        .setScore(score)
    // Each source block maps to exactly one DisplayBlock, in the same order, and its indexes list
    // holds only that block's own index.
    displayWorkout.setBlocks(blocks.map { block ->
        val indexes = mutableListOf<Int>().apply {
            add(block.index)
        }

        // A null exercise, measure or round list in the block content becomes an empty list, so
        // these setters never receive null. Round measures are copied field by field exactly like
        // block measures. Rounds are numbered by their position through mapIndexed, so the first
        // round gets index 0 whatever the source held.
        DisplayBlock()
            .setId(block.id)
            .setTitle(block.title)
            .setIndexes(indexes)
            .setSets(block.sets)
            .setReps(block.reps)
            .setWeight(block.weight)
            .setTempo(block.tempo)
            .setRest(block.rest)
            .setTypeName(block.typeName)
            .setExercises(block.content.exercises?.map { exercise ->
                DisplayExercise()
                    .setExerciseId(exercise.exerciseId)
                    .setName(exercise.name)
                    .setSeries(exercise.series)
                    .setReps(exercise.reps)
                    .setRest(exercise.rest)
            } ?: emptyList())
            .setMeasures(block.content.measures?.map { measure ->
                MeasureSource()
                    .setId(measure.id)
                    .setValueType(measure.valueType)
                    .setLabel(measure.label)
                    .setMin(measure.min)
                    .setMax(measure.max)
                    .setStep(measure.step)
                    .setDefaultValue(measure.defaultValue)
                    .setDecimals(measure.decimals)
                    .setUnitName(measure.unitName)
                    .setIcon(measure.icon)
                    .setColor(measure.color)
                    .setOrder(measure.order)
                    .setGroup(measure.group)
            } ?: emptyList())
            .setRounds(block.content.rounds?.mapIndexed { index, round ->
                DisplayRound()
                    .setIndex(index)
                    .setMeasures(round.measures?.map { measure ->
                        MeasureSource()
                            .setId(measure.id)
                            .setValueType(measure.valueType)
                            .setLabel(measure.label)
                            .setMin(measure.min)
                            .setMax(measure.max)
                            .setStep(measure.step)
                            .setDefaultValue(measure.defaultValue)
                            .setDecimals(measure.decimals)
                            .setUnitName(measure.unitName)
                            .setIcon(measure.icon)
                            .setColor(measure.color)
                            .setOrder(measure.order)
                            .setGroup(measure.group)
                    } ?: emptyList())
            } ?: emptyList())
            .setNote(block.note)
    })
    // The comment is set on the same instance after the blocks, outside the builder chain.
    displayWorkout.setComment(this.comment)

    return displayWorkout
}
