package vng.com.sdk.internal

/**
 * Passwords too common to accept: validatePassword refuses an exact, case-sensitive match with
 * the "password too simple" message.
 */
object It63Feature {
    @JvmField
    val COMMON_PASSWORDS = arrayOf(
        "123456", "12345678", "123456789", "1234567890", "111111", "000000", "654321",
        "password", "Password", "Password1", "Password12", "Password123", "Passw0rd", "P@ssw0rd",
        "qwerty", "Qwerty", "Qwerty12", "Qwerty123", "QwertY123", "Qwertyui", "QwertyUiop",
        "abc123", "Abc12345", "Abcd1234", "Abcdef12", "Aa123456", "Aa12345678", "Admin123",
        "iloveyou", "Iloveyou", "ILoveYou", "Iloveyou1", "Welcome1", "Welcome123", "Letmein1",
        "Sunshine", "Sunshine1", "Football", "Football1", "Baseball", "Princess", "Princess1",
        "Monkey12", "Dragon12", "Master12", "Superman", "Starwars", "Whatever", "Trustno1"
    )
}
