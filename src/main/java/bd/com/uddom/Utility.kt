/*
 * Declares an empty class Utility with no members or behavior.
 */
package bd.com.uddom

class Utility
