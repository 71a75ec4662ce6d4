/*
 * Holds one card's fields behind private setters, so the with* methods and the copy constructor
 * are the only ways to change them. Each with* call changes this instance and returns it, so calls
 * chain on the same object. Copying first, as in CardData(card).withName("x"), leaves card
 * untouched.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount.cardswipe.model

/**
 * One swipe card: who it shows and its two answer buttons. Built with the with* calls; the copy
 * constructor starts a changed card from an existing one.
 */
class CardData() {

    /**
     * A new card has empty id and name, null texts and picture, both buttons hidden, and colour
     * and icon resources of 0.
     */
    var id: String = ""
        private set
    var picture: String? = null
        private set
    var backgroundColor: Int = 0
        private set
    var name: String = ""
        private set
    var subtitle: String? = null
        private set
    var details: String? = null
        private set
    var lastAccess: String? = null
        private set
    var positiveButtonText: String? = null
        private set
    var negativeButtonText: String? = null
        private set
    var positiveButtonVisible: Boolean = false
        private set
    var negativeButtonVisible: Boolean = false
        private set
    /**
     * Icon fields hold resource ids; a card keeps 0 until one is set.
     */
    var positiveButtonIconResource: Int = 0
        private set
    var negativeButtonIconResource: Int = 0
        private set

    /**
     * Copies field by field. A field added to the class must be added here too, or copies fall
     * back to its default.
     */
    constructor(other: CardData) : this() {
        id = other.id
        picture = other.picture
        backgroundColor = other.backgroundColor
        name = other.name
        subtitle = other.subtitle
        details = other.details
        lastAccess = other.lastAccess
        positiveButtonText = other.positiveButtonText
        negativeButtonText = other.negativeButtonText
        positiveButtonVisible = other.positiveButtonVisible
        negativeButtonVisible = other.negativeButtonVisible
        positiveButtonIconResource = other.positiveButtonIconResource
        negativeButtonIconResource = other.negativeButtonIconResource
    }

    /**
     * apply returns the receiver, so card.withId("a").withName("b") sets both fields on card
     * itself and yields card.
     */
    fun withId(id: String) = apply { this.id = id }
    fun withPicture(picture: String?) = apply { this.picture = picture }
    fun withBackgroundColor(color: Int) = apply { backgroundColor = color }
    fun withName(name: String) = apply { this.name = name }
    fun withSubtitle(subtitle: String?) = apply { this.subtitle = subtitle }
    fun withDetails(details: String?) = apply { this.details = details }
    fun withLastAccess(lastAccess: String?) = apply { this.lastAccess = lastAccess }
    fun withPositiveButtonText(text: String?) = apply { positiveButtonText = text }
    fun withNegativeButtonText(text: String?) = apply { negativeButtonText = text }
    fun withPositiveButtonVisible(visible: Boolean) = apply { positiveButtonVisible = visible }
    fun withNegativeButtonVisible(visible: Boolean) = apply { negativeButtonVisible = visible }
    fun withPositiveButtonIconResource(resource: Int) = apply { positiveButtonIconResource = resource }
    fun withNegativeButtonIconResource(resource: Int) = apply { negativeButtonIconResource = resource }
}
