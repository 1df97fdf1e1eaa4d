package app.rollout;

import app.registration.DefaultRegistrar;

import di.Registrar;

public abstract class Assignment {

    // Not a compile-time constant, so reading it runs the static block below
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
        // Runs once, on class initialization, and registers both types under RolloutKind.DEFAULT.
        Registrar registrar = new DefaultRegistrar();

        registrar.register(Assignment.class, RolloutKind.DEFAULT);
        registrar.register(RolloutAssignment.class, RolloutKind.DEFAULT);
    }
}
