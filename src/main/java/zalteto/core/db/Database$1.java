/*
 * Declares an empty package-private class with no members.
 */
package zalteto.core.db;

class Database$1
{
}
