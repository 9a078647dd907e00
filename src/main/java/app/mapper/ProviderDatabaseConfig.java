package app.mapper;

import app.database.Database;
import app.database.DatabaseConfig;
import app.model.specialty.AppConfig;
import app.model.specialty.Category;
import app.model.specialty.ContactNumber;
import app.model.specialty.Location;
import app.model.specialty.PhoneNumber;
import app.model.specialty.Provider;
import app.model.specialty.ProviderAttribute;
import app.model.specialty.ProviderLocation;
import app.model.specialty.ProviderSpecialty;
import app.model.specialty.Specialty;

/**
 * Database config for provider entities.
 */
@Database(
        models = {
                AppConfig.class,
                ContactNumber.class,
                Location.class,
                PhoneNumber.class,
                Category.class,
                Provider.class,
                ProviderAttribute.class,
                Specialty.class,
                ProviderLocation.class,
                ProviderSpecialty.class
        },
        name = "pr_database"
)
public final class ProviderDatabaseConfig implements DatabaseConfig {
}
