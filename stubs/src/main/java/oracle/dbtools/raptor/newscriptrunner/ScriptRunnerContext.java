/* Stand-in for the IDE's script runner context. */
package oracle.dbtools.raptor.newscriptrunner;

public class ScriptRunnerContext {
}
