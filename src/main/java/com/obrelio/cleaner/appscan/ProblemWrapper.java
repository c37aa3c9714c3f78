/*
 * Wraps a Problem so binding code can cast it to AppProblem or SystemProblem. When the runtime
 * class does not match, the cast throws a ClassCastException with no message, and
 * ProblemListAdapter depends on this for each of its two sections.
 */
package com.obrelio.cleaner.appscan;

import com.obrelio.cleaner.antivirus.core.AppProblem;
import com.obrelio.cleaner.antivirus.core.SystemProblem;
import com.obrelio.cleaner.antivirus.interfaces.Problem;

class ProblemWrapper {
    Problem problem = null;

    public ProblemWrapper(Problem problem) {
        this.problem = problem;
    }

    public AppProblem asAppProblem() {
        // isAssignableFrom also accepts subclasses of the target type.
        if (AppProblem.class.isAssignableFrom(problem.getClass())) {
            return (AppProblem) problem;
        }
        throw new ClassCastException();
    }

    public SystemProblem asSystemProblem() {
        if (SystemProblem.class.isAssignableFrom(problem.getClass())) {
            return (SystemProblem) problem;
        }
        throw new ClassCastException();
    }

}
