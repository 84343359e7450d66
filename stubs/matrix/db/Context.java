// Stand-in for the PLM platform's API: the user's connection.
package matrix.db;

public class Context {
}
