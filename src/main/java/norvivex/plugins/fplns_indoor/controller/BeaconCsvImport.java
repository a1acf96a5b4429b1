/*
 * Reads a CSV file into CSVBeaconModel beans with OpenCSV. Row errors are collected instead of
 * thrown, and both lists are returned together in one Result, so the caller can report the errors
 * and use the rows from a single parse.
 */
package norvivex.plugins.fplns_indoor.controller;

import com.opencsv.bean.CsvToBean;
import com.opencsv.bean.CsvToBeanBuilder;
import com.opencsv.exceptions.CsvException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.List;

import norvivex.plugins.fplns_indoor.view.model.CSVBeaconModel;

final class BeaconCsvImport {

    private BeaconCsvImport() {
    }

    static Result read(File file) throws IOException {
        try (
            Reader reader = new FileReader(file);
        ) {
            CsvToBean<CSVBeaconModel> csv = new CsvToBeanBuilder(reader)
                    .withThrowExceptions(false).withType(CSVBeaconModel.class)
                    .build();
            List<CSVBeaconModel> beans = csv.parse();
            return new Result(beans, csv.getCapturedExceptions());
        }
    }

    static final class Result {
        final List<CSVBeaconModel> beans;
        final List<CsvException> capturedExceptions;

        Result(List<CSVBeaconModel> beans, List<CsvException> capturedExceptions) {
            this.beans = beans;
            this.capturedExceptions = capturedExceptions;
        }
    }
}
