/*
 * Checks FileManager's property and Excel helpers against files it writes under target: repeated
 * writes to one key keep only the last value, a new workbook file reads back its cell, and cells
 * of each type come back as the matching Java object.
 */
package com.util;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.testng.annotations.Test;

public class FilesTest {

	GenericMethods.FileManager files = new GenericMethods().new FileManager();

	@Test
	public void propertyFileKeepsLastValue() throws Exception {
		String path = "target/written.properties";
		// Deleting the file first makes each run start from an empty file.
		new File(path).delete();
		// Reading the config first lets the last assertion check that its browser key is not
		// carried into the written file.
		files.readDataFromPropertyFile(GenericMethods.AutoConstant.configFile, "browser");
		files.writDataInPropertyFile(path, "user", "first");
		files.writDataInPropertyFile(path, "pass", "secret");
		files.writDataInPropertyFile(path, "user", "last");
		// Properties.store writes a leading comment line and entry order is not fixed, so comment
		// lines are dropped and the rest sorted before comparing.
		List<String> entries = Files.readAllLines(Path.of(path)).stream().filter(line -> !line.startsWith("#")).sorted().toList();
		assertEquals(entries, List.of("pass=secret", "user=last"));
		assertEquals(files.readDataFromPropertyFile(path, "user"), "last");
		assertNull(files.readDataFromPropertyFile(path, "browser"));
	}

	@Test
	public void excelWrittenToNewFileReadsBack() throws Exception {
		String path = "target/written.xlsx";
		new File(path).delete();
		files.writeToExcel(path, "Data", 2, 1, "hello");
		XSSFWorkbook workbook = files.intializeExcelPath(GenericMethods.AutoConstant.currentDir, "/" + path);
		assertEquals(files.readDataFromExcel(workbook, "Data", 2, 1), "hello");
		// Row 5 was never written, so the read is expected to give null rather than throw.
		assertNull(files.readDataFromExcel(workbook, "Data", 5, 1));
	}

	@Test
	public void excelCellsReadByType() throws Exception {
		XSSFWorkbook workbook = new XSSFWorkbook();
		XSSFRow row = workbook.createSheet("Types").createRow(0);
		row.createCell(0).setCellValue(7);
		row.createCell(1).setCellValue(2.5);
		Date day = new GregorianCalendar(2024, 0, 31).getTime();
		XSSFCell date = row.createCell(2);
		date.setCellValue(day);
		CellStyle dateStyle = workbook.createCellStyle();
		dateStyle.setDataFormat((short) 14);
		// Excel stores a date as a number; the style marks the cell as a date, which the Date
		// assertion below depends on.
		date.setCellStyle(dateStyle);
		row.createCell(3).setCellValue(true);
		row.createCell(4).setCellValue(9876543210d);
		assertEquals(files.readDataFromExcel(workbook, "Types", 0, 0), Integer.valueOf(7));
		assertEquals(files.readDataFromExcel(workbook, "Types", 0, 1), Double.valueOf(2.5));
		assertEquals(files.readDataFromExcel(workbook, "Types", 0, 2), day);
		// A boolean cell is expected to read as null.
		assertNull(files.readDataFromExcel(workbook, "Types", 0, 3));
		// 9876543210 is above the int range, so only the numeric value is compared, whatever
		// Number subtype comes back.
		assertEquals(((Number) files.readDataFromExcel(workbook, "Types", 0, 4)).longValue(), 9876543210L);
	}
}
