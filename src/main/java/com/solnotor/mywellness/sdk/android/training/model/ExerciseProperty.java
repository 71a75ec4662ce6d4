/*
 * Pairs a physical property type with a constraint type and three constraint holders, all read
 * from JSON and exposed through getters.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.DiscreteRange;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes;
import com.solnotor.mywellness.sdk.android.common.model.FiniteSet;
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyConstraintTypes;
import com.solnotor.mywellness.sdk.android.common.model.StackLevel;

/**
 * A physical property of an exercise and the constraint its values follow.
 */
public class ExerciseProperty {

    /**
     * Both enums are filled by name from JSON; a name with no matching constant leaves the field
     * null.
     */
    @SerializedName("propertyType")
    private PhysicalPropertyTypes propertyType;

    @SerializedName("constraintType")
    private PhysicalPropertyConstraintTypes constraintType;

    /**
     * The three holders are separate fields; the class does not tie any of them to constraintType,
     * so a caller chooses which one to read.
     */
    @SerializedName("discreteRange")
    private DiscreteRange discreteRange;

    @SerializedName("finiteSet")
    private FiniteSet finiteSet;

    @SerializedName("weightStack")
    private StackLevel weightStack;

    public PhysicalPropertyTypes getPropertyType() {
        return propertyType;
    }

    public PhysicalPropertyConstraintTypes getConstraintType() {
        return constraintType;
    }

    public DiscreteRange getDiscreteRange() {
        return discreteRange;
    }

    public FiniteSet getFiniteSet() {
        return finiteSet;
    }

    public StackLevel getWeightStack() {
        return weightStack;
    }
}
