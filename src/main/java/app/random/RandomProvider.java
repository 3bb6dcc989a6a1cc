/*
 * Abstract random source whose subclasses hand out a java.util.Random through createRandom.
 */
package app.random;

import java.util.Random;

public abstract class RandomProvider extends RandomSource {

    public abstract Random createRandom();

}
