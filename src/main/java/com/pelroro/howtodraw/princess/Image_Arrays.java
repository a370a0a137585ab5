/*
 * Parallel arrays: the step count in tutorials matches the name in items at the same index.
 */
package com.pelroro.howtodraw.princess;

public class Image_Arrays {

public int []tutorials = { 9,10,11,10,11,9,10,11,10,10,11};

public String items[] = { "Anna","Ariel","Atta", "Aurora","Belle","Bubblegum","Cinderella",
"Daisy", "Eilonwy", "Elsa", "Esméralda" };

}
