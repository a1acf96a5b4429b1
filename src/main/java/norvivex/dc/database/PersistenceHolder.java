/*
 * Wraps one JPA EntityManager and its transaction per instance, on top of a process-wide
 * EntityManagerFactory held in an AtomicReference. openEntityManagerFactory must run before any
 * holder is built. It creates the factory for an AES-ciphered H2 file under the active working
 * directory, with credentials from DatabaseBootstrap. A typical unit of work is begin, use
 * getEntityManager, commit, then close. commit and rollback never throw; they record failures in a
 * per-instance list read through getExceptions, and close rolls back any transaction still active
 * before closing the manager.
 */
package norvivex.dc.database;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.Persistence;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.WorkingDirectoryManager;
import norvivex.dc.common.ExceptionUtils;

/**
 * Database persistence holder
 */
public class PersistenceHolder implements AutoCloseable
{
    private static final String PERSISTENCE_UNIT_DEFAULT = "default";

    private static final Logger logger = LoggerFactory.getLogger(PersistenceHolder.class);

    /**
     * Hibernate persistence factory
     */
    private static final AtomicReference<EntityManagerFactory> entityManagerFactory = new AtomicReference<>();

    /**
     * List of exceptions collected during database processing
     */
    private final List<Exception> exceptions = new ArrayList<>();

    /**
     * Entity manager
     */
    private final EntityManager entityManager;

    /**
     * Current transaction
     */
    private final EntityTransaction transaction;

    /**
     * Fails fast when no factory is set, since openEntityManagerFactory only logs a creation
     * failure and does not set the reference.
     */
    public PersistenceHolder()
    {
        EntityManagerFactory factory = entityManagerFactory.get();
        if (factory == null) {
            throw new IllegalStateException(
                    "EntityManagerFactory is not initialized — database may have failed to open. "
                    + "Check earlier logs for Hibernate/H2 errors.");
        }
        this.entityManager = factory.createEntityManager();
		this.transaction = entityManager.getTransaction();
    }

    public static void openEntityManagerFactory()
    {
        DatabaseBootstrap.getDataConnection();

        // With an active path of /work on a system using / as the separator, this gives
        // jdbc:h2:/work/data;CIPHER=AES.
        String jdbcUrl = "jdbc:h2:"
                + WorkingDirectoryManager.getInstance().getActivePath()
                + File.separatorChar
                + "data"
                + ";CIPHER=AES";

        Map<String, Object> config = prepareConfig(jdbcUrl);
        // On failure only the message is logged and the reference keeps whatever value it had
        // before.
        try {
            EntityManagerFactory factory = Persistence.createEntityManagerFactory(PERSISTENCE_UNIT_DEFAULT, config);
            entityManagerFactory.set(factory);
        } catch (Exception e) {
            logger.error(e.getMessage());
        }
    }

    @NotNull
    private static Map<String, Object> prepareConfig(String jdbcUrl)
    {
        Map<String, Object> config = new HashMap<>();

        config.put("javax.persistence.jdbc.driver", "org.h2.Driver");
        config.put("javax.persistence.jdbc.url", jdbcUrl);
        // The user name and password come from DatabaseBootstrap as bytes and are decoded as
        // UTF-8.
        config.put("javax.persistence.jdbc.user",
                new String(DatabaseBootstrap.getDbUserName(), StandardCharsets.UTF_8)
        );
        config.put("javax.persistence.jdbc.password",
                new String(DatabaseBootstrap.getDbPwd(), StandardCharsets.UTF_8)
        );
        config.put("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
        // validate makes Hibernate check the existing schema against the mappings at startup
        // instead of creating or altering tables.
        config.put("hibernate.hbm2ddl.auto", "validate");
        config.put("current_session_context_class", "thread");
        config.put("hibernate.show_sql", "false");
        return config;
    }

    public static void closeEntityManagerFactory()
    {
        // getAndSet clears the shared reference before closing, so holders built afterwards throw
        // instead of receiving a closing factory.
        EntityManagerFactory emf = entityManagerFactory.getAndSet(null);
        if (emf != null && emf.isOpen()) {
            try {
                emf.close();
            } catch (IllegalStateException ignored) {
                // EntityManagerFactory already closed
            }
        }
    }

    public void begin()
    {
        transaction.begin();
    }

    /**
     * A failed commit is rolled back and recorded, not rethrown, so callers must inspect
     * getExceptions to learn that it failed.
     */
    public void commit()
    {
        try {
            transaction.commit();
        } catch (Exception exception) {
            rollback();
            exceptions.add(exception);
            logger.error(String.format("Unable to commit transaction. %s", ExceptionUtils.buildStackTrace(exception)));
        }
    }

    public void rollback()
    {
        try {
            transaction.rollback();
        } catch (Exception exception) {
            exceptions.add(exception);
            logger.error(String.format("Unable to rollback transaction. %s", ExceptionUtils.buildStackTrace(exception)));
        }
    }

    /**
     * Each step has its own catch, so a failing rollback or state check still lets the manager be
     * closed, and every failure is recorded.
     */
    @Override
    public void close()
    {
        if (entityManager == null) {
            return;
        }

        try {
            if (transaction != null && transaction.isActive()) {
                rollback();
            }
        } catch (Exception exception) {
            exceptions.add(exception);
            logger.error(String.format("Unable to check transaction state. %s",
                    ExceptionUtils.buildStackTrace(exception)));
        }

        try {
            if (entityManager.isOpen()) {
                entityManager.close();
            }
        } catch (Exception exception) {
            exceptions.add(exception);
            logger.error(String.format("Unable to close transaction. %s",
                    ExceptionUtils.buildStackTrace(exception)));
        }
    }

    /**
     * Replaces the shared factory and returns the previous one without closing it; the caller owns
     * the returned factory.
     */
    static EntityManagerFactory swapEntityManagerFactory(EntityManagerFactory factory)
    {
        return entityManagerFactory.getAndSet(factory);
    }

    public EntityManager getEntityManager()
    {
        return entityManager;
    }

    /**
     * Returns a copy, so callers cannot change the recorded list.
     */
    public List<Exception> getExceptions()
    {
        return new ArrayList<>(exceptions);
    }
}
