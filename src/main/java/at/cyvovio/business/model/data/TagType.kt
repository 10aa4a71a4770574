/*
 * Maps each tag type to the exact string the API uses for it.
 */
package at.cyvovio.business.model.data

/**
 * Tag types with their raw API values.
 */
enum class TagType(
    val rawValue: String,
) {
    Team("Team"),
    Person("Person"),
    Typ("Typ"),
    Sonstiges("Sonstiges"),
    Ort("Ort"),
    Event("Event"),
    Copyright("Copyright"),
    Liga("Liga"),
    Sportart("Sportart"),
    Autor("Autor"),
    /**
     * These two raw values join two types with a comma, unlike the single-word values.
     */
    SportartTeam("Sportart,Team"),
    OrtEvent("Ort,Event"),
    Other("Other"),
}
